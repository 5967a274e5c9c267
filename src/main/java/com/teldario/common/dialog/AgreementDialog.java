package com.teldario.common.dialog;

/**
 * Holder of the agreement prompt's callback, used by privacy.dialog.PrivacyDialog: onAgree for the
 * yes button, onDisagree for the no button.
 */
public class AgreementDialog {

    public interface PrivacyCallback {
        void onAgree();

        void onDisagree();
    }
}
