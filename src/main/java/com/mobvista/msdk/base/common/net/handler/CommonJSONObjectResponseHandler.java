/*
 * Base for callbacks on a JSON HTTP response. Subclasses implement onSuccess and onFailed, may
 * override the empty onStart hook, and can turn a status code into text with getErrorMessage.
 */
package com.mobvista.msdk.base.common.net.handler;

import org.apache.http.Header;
import org.apache.http.impl.EnglishReasonPhraseCatalog;

public abstract class CommonJSONObjectResponseHandler {

    public void onStart() {

    }

    public abstract void onSuccess(Header[] headers, Object response);

    public abstract void onFailed(int errorCode);

    // An HTTP reason phrase, else a message that names the code.
    protected String getErrorMessage(int errorCode) {
        // Codes outside 100 to 599 skip the catalog. For example, 404 gives "Not Found", while 499
        // has no phrase and so gives "Error 499".
        String reason = errorCode >= 100 && errorCode < 600
                ? EnglishReasonPhraseCatalog.INSTANCE.getReason(errorCode, null) : null;
        return reason != null ? reason : "Error " + errorCode;
    }
}
