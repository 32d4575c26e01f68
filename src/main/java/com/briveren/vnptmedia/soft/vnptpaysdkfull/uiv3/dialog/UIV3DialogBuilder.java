package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Base for the UIV3 alert dialogs. T is the subclass itself so setters can chain; a subclass that
 * does not declare itself as T makes the casts to T fail at the call site.
 */
public abstract class UIV3DialogBuilder<T extends UIV3DialogBuilder> {

    /**
     * Called from the base constructor before subclass fields are initialised, so it must return a
     * constant and not use subclass state.
     */
    protected abstract int getLayout();

    /**
     * <b>Inflador</b><br>
     * Responsavel por instanciar o XML
     * (Classes Filhas) com o AlertDialog
     */

    private View dialogView;

    /**
     * <b>Contexto</b><br>
     * Obtem o contexto da tela
     */

    private Context context;

    /**
     * <b>Dialogo</b><br>
     * Instancia o dialogo que sera exibido em tela
     */
    private Dialog dialog;

    private UIV3TextView textTittle;

    private UIV3TextView textContent;

    /**
     * Construtor<br>
     * Carrega o context do dialog
     *
     * @param context ctx passado
     */
    public UIV3DialogBuilder(Context context) {

        /** Criando o builder o com o contexto */
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        /**
         * Definindo a configuraçao do modulo flutuande
         * de acordo com o build
         */
        createDialog(builder);
        // The context is stored only after createDialog, so getContext() returns null inside
        // createDialog and getLayout.
        setContext(context);
    }

    /**
     * <b>Contrução de dialogo</b><br>
     * Constroi a instancia do dialogo que
     * sera renderizada nas classes filhas
     *
     * @param builder buider passado
     */
    public void createDialog(AlertDialog.Builder builder) {
        /** Instanciando o Xml */
        this.dialogView = LayoutInflater
                .from(builder.getContext())
                .inflate(getLayout(), null);

        /**
         * Definindo a instance e atribuindo os respectivos
         * metodos do Builder de acordo com a classe filha
         */

        this.dialog = builder.setView(dialogView).create();

        /** Verifica se existe uma janela para o dialog */
        if (dialog.getWindow() != null) {

            /** Configuração para estilização do dialogo. */
            dialog
                    .getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            /** Definindo dialogo sem titulo padrão */
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Components
        textTittle = findView(R.id.text_tittle);
        // Either view may be absent from a subclass layout, so the setters below check for null.
        textContent = findView(R.id.text_content);

    }

    /**
     * Create a view cast for the passed view ID
     *
     * @param idRes Id of view on XML Inflater
     */
    @SuppressWarnings("unchecked")
    protected <ViewClass extends View> ViewClass findView(int idRes) {
        // The cast is unchecked. A wrong target type throws ClassCastException where the result is
        // assigned, and an id missing from the layout gives null.
        return (ViewClass) dialogView.findViewById(idRes);
    }

    /**
     * Função Get Context<br>
     * Captura o contexto do Dialogo
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Common builder methods
     */

    /**
     * <b>Ocultar Dialog</b><br>
     * Caso chamado este metodo ira esconder o dialogo
     * da tela sendo assim naćessario exibilo com .show
     *
     * @return dialog
     */
    public Dialog hide() {
        // Returns the same Dialog instance, which show() can display again.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Log.d("[AwSDialog : dismiss]", " Erro ao remover diálogo (%s)");
        }
        return dialog;
    }

    /**
     * Faz com que o usuário possa fechar o dialogo apertando na
     * tela. Se desativado, dismiss() precisar ser chamado na
     * classe que está chamando o dialog.
     *
     * @param cancelable Ativar ou desativar função de "fechar tocando fora"
     * @return T representa a classe filha
     */
    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
        // Subclasses pass false, so back and outside taps do not close the dialog; it must be
        // closed from code.
        this.dialog.setCancelable(cancelable);
        return (T) this;
    }

    /**
     * <b>Definir Conteudo</b><br>
     * Cria o conteudo de apoio para o dialogo de alerta
     *
     * @param content conteudo definido para o dialogo
     * @return T um objeto filho
     */
    public T setContent(Spannable content) {
        // Spans are kept here, unlike in setTitle.
        if (textContent != null) {
            textContent.setText(content);
        }
        return (T) this;
    }

    /**
     * <b>Definir conteudo</b><br>
     * Cria o conteudo para a mensagem
     *
     * @param content conteudo definido para o dialogo
     * @return T conteudo encontrado
     */
    public T setContent(CharSequence content) {
        if (textContent != null) {
            textContent.setText(content);
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * <b>Definir título</b><br>
     * Configurando o titulo do dialog
     *
     * @param resourceString Titulo do dialog
     * @return T representa a classe filha
     */

    public T setTitle(int resourceString) {
        // Uses the stored context, so this works only after the constructor has finished.
        return setTitle(getContext().getString(resourceString));
    }

    /**
     * <b>Definir título</b><br>
     * Configurando o titulo do dialog
     *
     * @param str Titulo para o dialog
     * @return T representa a classe filha
     */
    public T setTitle(CharSequence str) {
        if (textTittle != null) {
            // str must not be null. toString drops any spans, and capitalize upper-cases each
            // word's first letter, e.g. "payment failed" becomes "Payment Failed".
            textTittle.setText(WordUtils.capitalize(str.toString()));
        }
        return (T) this;
    }

    /**
     * <b>Exibir Dialog</b><br>
     * Caso chamado este metodo ira renderizar o dialogo
     * na tela sendo assim exibindo o dialogo ao usuário
     *
     * @return dialog
     */
    public Dialog show() {

        /**
         * Só exibe o dialogo se o contexto não for
         * uma Activity que está sendo finalizada
         */
        try {

            // Exceptions from show() are logged and swallowed. The dialog is returned whether or
            // not it became visible.
            if (!(context instanceof Activity)
                    || !((Activity) context).isFinishing()) {

                /** Exibindo o dialogo */
                dialog.show();
            }
        } catch (Exception e) {
            Log.e("[AwSDialog:showAlert]", "Erro ao exibir alert");
        }
        return dialog;
    }
}
