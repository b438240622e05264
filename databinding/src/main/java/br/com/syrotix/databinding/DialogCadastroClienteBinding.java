/*
 * Gives typed, non-null access to every required view of the dialog_cadastro_cliente layout, whose
 * root is a LinearLayout. Control enters through inflate, which builds the view tree from the
 * layout resource and hands it to bind, or directly through bind for a tree that already exists.
 * bind looks up each view by its R.id value in a fixed order and, only when all are found, passes
 * them to the private constructor, which stores them in final fields. Callers then read those
 * fields and getRoot; nothing in the object changes after construction. A missing view stops
 * binding with a NullPointerException that names the resource id.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * An instance can exist only with every field filled, because the constructor is private and its
 * sole caller, bind, checks each view for null before calling it. Implementing ViewBinding lets
 * code that accepts any binding reach this one's root through getRoot.
 */
public final class DialogCadastroClienteBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind obtains it by casting the View it was
   * given, so it is the very object the caller passed in, not a child of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by card_dialog_close_button, separately from cardDialogCloseIcon below; the layout
   * must define both ids for bind to succeed, even though they share the close prefix.
   */
  @NonNull
  public final AppCompatButton cardDialogCloseButton;

  @NonNull
  public final ImageView cardDialogCloseIcon;

  /**
   * Found by card_dialog_save_button and checked third, right after the two close views, which
   * decides the reported id when several of these are absent.
   */
  @NonNull
  public final AppCompatButton cardDialogSaveButton;

  /**
   * Each TextInputEditText field is paired with a TextView whose name ends in Text, here
   * dialogCadastroClienteBairroText. bind requires both members of every pair, so removing only
   * the label from the layout still makes binding fail.
   */
  @NonNull
  public final TextInputEditText dialogCadastroClienteBairroInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteBairroText;

  @NonNull
  public final TextInputEditText dialogCadastroClienteCelularInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteCelularText;

  @NonNull
  public final TextInputEditText dialogCadastroClienteCepInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteCepText;

  /**
   * The cidade entries are bound as this ImageView plus two TextViews, with no TextInputEditText
   * among them, unlike the paired entries around it.
   */
  @NonNull
  public final ImageView dialogCadastroClienteCidadeImageView;

  @NonNull
  public final TextView dialogCadastroClienteCidadeNameTextView;

  @NonNull
  public final TextView dialogCadastroClienteCidadeTextView;

  @NonNull
  public final TextInputEditText dialogCadastroClienteComplementoInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteComplementoText;

  @NonNull
  public final TextInputEditText dialogCadastroClienteCpfcnpjInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteCpfcnpjText;

  @NonNull
  public final TextInputEditText dialogCadastroClienteEmailInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteEmailText;

  /**
   * A Spinner rather than a text input, so its current value is reached through Spinner's
   * selection methods, not through getText as with the edit fields.
   */
  @NonNull
  public final Spinner dialogCadastroClienteEstadoSpinner;

  @NonNull
  public final TextView dialogCadastroClienteEstadoText;

  @NonNull
  public final TextInputEditText dialogCadastroClienteInscEstadualInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteInscEstadualText;

  /**
   * Bound as its own field even though it is just one more descendant of the root; the inputs
   * inside the layout are still looked up individually, so callers never need to search through
   * this ScrollView.
   */
  @NonNull
  public final ScrollView dialogCadastroClienteLeftContent;

  @NonNull
  public final TextInputEditText dialogCadastroClienteLogradouroInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteLogradouroText;

  @NonNull
  public final TextInputEditText dialogCadastroClienteNomeInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteNomeText;

  @NonNull
  public final TextInputEditText dialogCadastroClienteNumeroInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteNumeroText;

  @NonNull
  public final TextInputEditText dialogCadastroClienteTipoLogradouroInputEditText;

  @NonNull
  public final TextView dialogCadastroClienteTipoLogradouroText;

  /**
   * Checked last in bind, so its id is reported only when every other required view was found.
   */
  @NonNull
  public final LinearLayout dialogCadastroClienteTopBar;

  /**
   * Stores each argument unchanged and does no checking of its own; it relies on bind having
   * rejected every null, which is why it is not reachable from outside.
   */
  private DialogCadastroClienteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cardDialogCloseButton, @NonNull ImageView cardDialogCloseIcon,
      @NonNull AppCompatButton cardDialogSaveButton,
      @NonNull TextInputEditText dialogCadastroClienteBairroInputEditText,
      @NonNull TextView dialogCadastroClienteBairroText,
      @NonNull TextInputEditText dialogCadastroClienteCelularInputEditText,
      @NonNull TextView dialogCadastroClienteCelularText,
      @NonNull TextInputEditText dialogCadastroClienteCepInputEditText,
      @NonNull TextView dialogCadastroClienteCepText,
      @NonNull ImageView dialogCadastroClienteCidadeImageView,
      @NonNull TextView dialogCadastroClienteCidadeNameTextView,
      @NonNull TextView dialogCadastroClienteCidadeTextView,
      @NonNull TextInputEditText dialogCadastroClienteComplementoInputEditText,
      @NonNull TextView dialogCadastroClienteComplementoText,
      @NonNull TextInputEditText dialogCadastroClienteCpfcnpjInputEditText,
      @NonNull TextView dialogCadastroClienteCpfcnpjText,
      @NonNull TextInputEditText dialogCadastroClienteEmailInputEditText,
      @NonNull TextView dialogCadastroClienteEmailText,
      @NonNull Spinner dialogCadastroClienteEstadoSpinner,
      @NonNull TextView dialogCadastroClienteEstadoText,
      @NonNull TextInputEditText dialogCadastroClienteInscEstadualInputEditText,
      @NonNull TextView dialogCadastroClienteInscEstadualText,
      @NonNull ScrollView dialogCadastroClienteLeftContent,
      @NonNull TextInputEditText dialogCadastroClienteLogradouroInputEditText,
      @NonNull TextView dialogCadastroClienteLogradouroText,
      @NonNull TextInputEditText dialogCadastroClienteNomeInputEditText,
      @NonNull TextView dialogCadastroClienteNomeText,
      @NonNull TextInputEditText dialogCadastroClienteNumeroInputEditText,
      @NonNull TextView dialogCadastroClienteNumeroText,
      @NonNull TextInputEditText dialogCadastroClienteTipoLogradouroInputEditText,
      @NonNull TextView dialogCadastroClienteTipoLogradouroText,
      @NonNull LinearLayout dialogCadastroClienteTopBar) {
    this.rootView = rootView;
    this.cardDialogCloseButton = cardDialogCloseButton;
    this.cardDialogCloseIcon = cardDialogCloseIcon;
    this.cardDialogSaveButton = cardDialogSaveButton;
    this.dialogCadastroClienteBairroInputEditText = dialogCadastroClienteBairroInputEditText;
    this.dialogCadastroClienteBairroText = dialogCadastroClienteBairroText;
    this.dialogCadastroClienteCelularInputEditText = dialogCadastroClienteCelularInputEditText;
    this.dialogCadastroClienteCelularText = dialogCadastroClienteCelularText;
    this.dialogCadastroClienteCepInputEditText = dialogCadastroClienteCepInputEditText;
    this.dialogCadastroClienteCepText = dialogCadastroClienteCepText;
    this.dialogCadastroClienteCidadeImageView = dialogCadastroClienteCidadeImageView;
    this.dialogCadastroClienteCidadeNameTextView = dialogCadastroClienteCidadeNameTextView;
    this.dialogCadastroClienteCidadeTextView = dialogCadastroClienteCidadeTextView;
    this.dialogCadastroClienteComplementoInputEditText = dialogCadastroClienteComplementoInputEditText;
    this.dialogCadastroClienteComplementoText = dialogCadastroClienteComplementoText;
    this.dialogCadastroClienteCpfcnpjInputEditText = dialogCadastroClienteCpfcnpjInputEditText;
    this.dialogCadastroClienteCpfcnpjText = dialogCadastroClienteCpfcnpjText;
    this.dialogCadastroClienteEmailInputEditText = dialogCadastroClienteEmailInputEditText;
    this.dialogCadastroClienteEmailText = dialogCadastroClienteEmailText;
    this.dialogCadastroClienteEstadoSpinner = dialogCadastroClienteEstadoSpinner;
    this.dialogCadastroClienteEstadoText = dialogCadastroClienteEstadoText;
    this.dialogCadastroClienteInscEstadualInputEditText = dialogCadastroClienteInscEstadualInputEditText;
    this.dialogCadastroClienteInscEstadualText = dialogCadastroClienteInscEstadualText;
    this.dialogCadastroClienteLeftContent = dialogCadastroClienteLeftContent;
    this.dialogCadastroClienteLogradouroInputEditText = dialogCadastroClienteLogradouroInputEditText;
    this.dialogCadastroClienteLogradouroText = dialogCadastroClienteLogradouroText;
    this.dialogCadastroClienteNomeInputEditText = dialogCadastroClienteNomeInputEditText;
    this.dialogCadastroClienteNomeText = dialogCadastroClienteNomeText;
    this.dialogCadastroClienteNumeroInputEditText = dialogCadastroClienteNumeroInputEditText;
    this.dialogCadastroClienteNumeroText = dialogCadastroClienteNumeroText;
    this.dialogCadastroClienteTipoLogradouroInputEditText = dialogCadastroClienteTipoLogradouroInputEditText;
    this.dialogCadastroClienteTipoLogradouroText = dialogCadastroClienteTipoLogradouroText;
    this.dialogCadastroClienteTopBar = dialogCadastroClienteTopBar;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root then gets no
   * LayoutParams from a parent, and the caller has to place it in a view hierarchy itself.
   */
  @NonNull
  public static DialogCadastroClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a new view tree on every call, so two calls give two independent bindings with distinct
   * view objects.
   */
  @NonNull
  public static DialogCadastroClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. A given parent only
    // supplies LayoutParams for the new root; attaching is done by the explicit addView below,
    // because LayoutInflater returns the parent instead of the inflated root when it attaches, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.dialog_cadastro_cliente, parent, false);
    // With attachToParent true the parent must be non-null; a null parent makes parent.addView
    // throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree whose root is a LinearLayout holding all required ids. A root
   * of another type fails only at the cast in the return statement, after every lookup has
   * succeeded.
   */
  @NonNull
  public static DialogCadastroClienteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labelled block gives every failed lookup a single exit: break missingId skips the return
    // and lands just after the block, with id still holding the id that was being searched. The
    // throw after the block can be reached only through such a break.
    missingId: {
      // Lookups run in the same order as the constructor's parameters. For example, if both
      // card_dialog_save_button and dialog_cadastro_cliente_top_bar are absent, the save button
      // fails at the third step and its id is reported, while the top bar is never searched.
      id = R.id.card_dialog_close_button;
      // findChildViewById infers its result type from this assignment, so a view that has this id
      // but is not an AppCompatButton gives ClassCastException here rather than null.
      AppCompatButton cardDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with this id was found under rootView; the same test follows every
      // lookup below.
      if (cardDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.card_dialog_close_icon;
      ImageView cardDialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.card_dialog_save_button;
      AppCompatButton cardDialogSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogSaveButton == null) {
        break missingId;
      }

      // From here on most entries come as an input field followed by its TextView label, each pair
      // checked input first, then label.
      id = R.id.dialog_cadastro_cliente_bairro_input_edit_text;
      TextInputEditText dialogCadastroClienteBairroInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteBairroInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_bairro_text;
      TextView dialogCadastroClienteBairroText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteBairroText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_celular_input_edit_text;
      TextInputEditText dialogCadastroClienteCelularInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCelularInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_celular_text;
      TextView dialogCadastroClienteCelularText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCelularText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_cep_input_edit_text;
      TextInputEditText dialogCadastroClienteCepInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCepInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_cep_text;
      TextView dialogCadastroClienteCepText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCepText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_cidade_image_view;
      ImageView dialogCadastroClienteCidadeImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCidadeImageView == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_cidade_name_text_view;
      TextView dialogCadastroClienteCidadeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCidadeNameTextView == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_cidade_text_view;
      TextView dialogCadastroClienteCidadeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCidadeTextView == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_complemento_input_edit_text;
      TextInputEditText dialogCadastroClienteComplementoInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteComplementoInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_complemento_text;
      TextView dialogCadastroClienteComplementoText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteComplementoText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_cpfcnpj_input_edit_text;
      TextInputEditText dialogCadastroClienteCpfcnpjInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCpfcnpjInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_cpfcnpj_text;
      TextView dialogCadastroClienteCpfcnpjText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteCpfcnpjText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_email_input_edit_text;
      TextInputEditText dialogCadastroClienteEmailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteEmailInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_email_text;
      TextView dialogCadastroClienteEmailText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteEmailText == null) {
        break missingId;
      }

      // The view under this id must be a Spinner or a subclass, since the variable's declared type
      // decides the cast.
      id = R.id.dialog_cadastro_cliente_estado_spinner;
      Spinner dialogCadastroClienteEstadoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteEstadoSpinner == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_estado_text;
      TextView dialogCadastroClienteEstadoText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteEstadoText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_insc_estadual_input_edit_text;
      TextInputEditText dialogCadastroClienteInscEstadualInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteInscEstadualInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_insc_estadual_text;
      TextView dialogCadastroClienteInscEstadualText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteInscEstadualText == null) {
        break missingId;
      }

      // Must be a ScrollView or a subclass; any other view type under this id gives
      // ClassCastException at this assignment.
      id = R.id.dialog_cadastro_cliente_left_content;
      ScrollView dialogCadastroClienteLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteLeftContent == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_logradouro_input_edit_text;
      TextInputEditText dialogCadastroClienteLogradouroInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteLogradouroInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_logradouro_text;
      TextView dialogCadastroClienteLogradouroText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteLogradouroText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_nome_input_edit_text;
      TextInputEditText dialogCadastroClienteNomeInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteNomeInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_nome_text;
      TextView dialogCadastroClienteNomeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteNomeText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_numero_input_edit_text;
      TextInputEditText dialogCadastroClienteNumeroInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteNumeroInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_numero_text;
      TextView dialogCadastroClienteNumeroText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteNumeroText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_tipo_logradouro_input_edit_text;
      TextInputEditText dialogCadastroClienteTipoLogradouroInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteTipoLogradouroInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_cadastro_cliente_tipo_logradouro_text;
      TextView dialogCadastroClienteTipoLogradouroText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteTipoLogradouroText == null) {
        break missingId;
      }

      // The last required view; passing this check means all 32 lookups returned non-null.
      id = R.id.dialog_cadastro_cliente_top_bar;
      LinearLayout dialogCadastroClienteTopBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogCadastroClienteTopBar == null) {
        break missingId;
      }

      // Reached only when no break happened, so every argument here is non-null, matching the
      // @NonNull fields. The cast of rootView happens only at this point.
      return new DialogCadastroClienteBinding((LinearLayout) rootView, cardDialogCloseButton,
          cardDialogCloseIcon, cardDialogSaveButton, dialogCadastroClienteBairroInputEditText,
          dialogCadastroClienteBairroText, dialogCadastroClienteCelularInputEditText,
          dialogCadastroClienteCelularText, dialogCadastroClienteCepInputEditText,
          dialogCadastroClienteCepText, dialogCadastroClienteCidadeImageView,
          dialogCadastroClienteCidadeNameTextView, dialogCadastroClienteCidadeTextView,
          dialogCadastroClienteComplementoInputEditText, dialogCadastroClienteComplementoText,
          dialogCadastroClienteCpfcnpjInputEditText, dialogCadastroClienteCpfcnpjText,
          dialogCadastroClienteEmailInputEditText, dialogCadastroClienteEmailText,
          dialogCadastroClienteEstadoSpinner, dialogCadastroClienteEstadoText,
          dialogCadastroClienteInscEstadualInputEditText, dialogCadastroClienteInscEstadualText,
          dialogCadastroClienteLeftContent, dialogCadastroClienteLogradouroInputEditText,
          dialogCadastroClienteLogradouroText, dialogCadastroClienteNomeInputEditText,
          dialogCadastroClienteNomeText, dialogCadastroClienteNumeroInputEditText,
          dialogCadastroClienteNumeroText, dialogCadastroClienteTipoLogradouroInputEditText,
          dialogCadastroClienteTipoLogradouroText, dialogCadastroClienteTopBar);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing close
    // button is reported as something like "br.com.syrotix:id/card_dialog_close_button".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps the @NonNull result
    // of bind and both inflate methods; callers that may meet an incomplete layout have to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
