/*
 * Plain holder with getters and setters. Its fields travel through a Parcel in a fixed order, so
 * lists of rows can be handed across components.
 */
package br.com.syrotix.produtograde;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One grid row as handed back to the caller: product id, quantity, stock, price and barcode.
 * Equality is identity: each row has its own entry.
 */
public class ProdutoGradeItemParcelable implements Parcelable {

    /**
     * Integer rather than int, so a row can carry no id; the default constructor leaves it null
     * and the floats at 0.
     */
    private Integer mId;
    private float   mQuantidade;
    private float   mEstoque;
    private float   mPrecoVenda;
    private String  mCodigoBarras;

    public ProdutoGradeItemParcelable() {
    }

    protected ProdutoGradeItemParcelable(Parcel pParcel) {
        // Fields are read in exactly the order writeToParcel writes them; changing one order
        // without the other shifts every later field. readValue pairs with writeValue and restores
        // a null id.
        mId           = (Integer) pParcel.readValue(Integer.class.getClassLoader());
        mQuantidade   = pParcel.readFloat();
        mEstoque      = pParcel.readFloat();
        mPrecoVenda   = pParcel.readFloat();
        mCodigoBarras = pParcel.readString();
    }

    @Override
    public void writeToParcel(Parcel pParcel, int pFlags) {
        pParcel.writeValue(mId);
        pParcel.writeFloat(mQuantidade);
        pParcel.writeFloat(mEstoque);
        pParcel.writeFloat(mPrecoVenda);
        pParcel.writeString(mCodigoBarras);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<ProdutoGradeItemParcelable> CREATOR = new Creator<ProdutoGradeItemParcelable>() {
        @Override
        public ProdutoGradeItemParcelable createFromParcel(Parcel pParcel) {
            return new ProdutoGradeItemParcelable(pParcel);
        }

        @Override
        public ProdutoGradeItemParcelable[] newArray(int pSize) {
            return new ProdutoGradeItemParcelable[pSize];
        }
    };

    public Integer getId() {
        return mId;
    }

    public void setId(Integer pId) {
        mId = pId;
    }

    public float getQuantidade() {
        return mQuantidade;
    }

    public void setQuantidade(float pQuantidade) {
        mQuantidade = pQuantidade;
    }

    public float getEstoque() {
        return mEstoque;
    }

    public void setEstoque(float pEstoque) {
        mEstoque = pEstoque;
    }

    public float getPrecoVenda() {
        return mPrecoVenda;
    }

    public void setPrecoVenda(float pPrecoVenda) {
        mPrecoVenda = pPrecoVenda;
    }

    public String getCodigoBarras() {
        return mCodigoBarras;
    }

    public void setCodigoBarras(String pCodigoBarras) {
        mCodigoBarras = pCodigoBarras;
    }
}
