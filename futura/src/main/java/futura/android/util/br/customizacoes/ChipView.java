/*
 * A chip built by inflating chip_view into this RelativeLayout, with an optional icon, a text
 * shortened to 15 characters and a close button. Clicks on the close button go to the listener
 * given to setOnCloseClickListener. Text and icon come from the customChipText and customChipIcon
 * attributes at construction and can be changed later through the setters.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import futura.android.br.R;
import futura.android.util.br.FuncoesUteis;

public class ChipView extends RelativeLayout
{
	private final static int DESCRICAO_MAX_CARACTERES = 15;

	private ImageView mIcon;
	private TextView mDescricao;
	private ImageView mClose;

	public ChipView(Context context)
	{
		this(context,null, 0);
	}

	public ChipView(Context context, AttributeSet attrs )
	{
		this(context, attrs, 0);
	}

	public ChipView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// init must come first, because setAttr calls setText and setIcon, which use the views
		// found in init.
		init();
		setAttr(attrs);
	}

	private void init()
	{
		LayoutInflater inflater = LayoutInflater.from(getContext());
		addView(inflater.inflate(R.layout.chip_view, this, false));

		mIcon = findViewById(R.id.ChipView_ivIcon);
		mDescricao = findViewById(R.id.ChipView_tvDescricao);
		mClose = findViewById(R.id.ChipView_ivClose);
	}

	private void setAttr(AttributeSet attrs)
	{

		// With null attrs, as from the one-argument constructor, the text is null and the icon 0,
		// so the chip starts with no text and no icon.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ChipView, 0, 0);
		String texto = a.getString(R.styleable.ChipView_customChipText);
		int iconRes = a.getResourceId(R.styleable.ChipView_customChipIcon, 0);

		setText(texto);
		setIcon(iconRes);

		a.recycle();

	}

	public String getText()
	{
		return mDescricao.getText().toString();
	}

	public void setText(String text)
	{
		if(text != null){
			// A 20-character text keeps its first 15 characters and gains ..., giving 18
			// characters; a text of 15 characters or fewer is kept whole.
			String novoTexto = text.substring(0, text.length() < DESCRICAO_MAX_CARACTERES ? text.length() : DESCRICAO_MAX_CARACTERES);
			if(novoTexto.length() != text.length())
				text = novoTexto + "...";
			else
				text = novoTexto;
		}

		mDescricao.setText(text);
		mDescricao.invalidate();
		mDescricao.requestLayout();
	}

	public void setIcon(int iconRes)
	{
		mIcon.setImageResource(iconRes);

		// An icon of 0 means none: the icon is hidden and the text gets 12 dp of left padding
		// instead of 8 dp.
		if (iconRes != 0)
		{
			mIcon.setVisibility(VISIBLE);
			mDescricao.setPadding((int)FuncoesUteis.convertDpToPixel(8, getContext()),
				mDescricao.getPaddingTop(),
				mDescricao.getPaddingRight(),
				mDescricao.getPaddingBottom()
			);
		}
		else
		{
			mIcon.setVisibility(GONE);
			mDescricao.setPadding((int)FuncoesUteis.convertDpToPixel(12, getContext()),
				mDescricao.getPaddingTop(),
				mDescricao.getPaddingRight(),
				mDescricao.getPaddingBottom()
			);
		}

	}

	public void setOnCloseClickListener(OnClickListener clickListener)
	{
		mClose.setOnClickListener(clickListener);
	}

}
