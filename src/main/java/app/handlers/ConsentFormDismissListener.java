package app.handlers;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.nlbn.ads.util.ConsentHelper;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentHelper helper;
    public final Activity activity;
    public final Runnable onDone;

    public ConsentFormDismissListener(ConsentHelper helper, Activity activity, Runnable onDone) {
        this.helper = helper;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        ConsentHelper consentHelper = this.helper;
        // Cleared on every dismissal, with or without an error, so a later consent update can load
        // a form again; onDone then goes to the helper.
        consentHelper.a = false;
        consentHelper.a(consentHelper.b, this.onDone);
    }
}
