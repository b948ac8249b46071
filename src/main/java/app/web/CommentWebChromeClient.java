/*
 * Chrome client whose behaviour is fixed by the constructor used. The no-arg form forwards page
 * progress to a ProfileLoaded target. The CommentWebView form replaces JavaScript confirm prompts
 * with a custom dialog built from that view's binding. In each callback, mode picks the branch,
 * and cases it doesn't handle fall through to the default WebChromeClient behaviour.
 */
package app.web;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.comments.DialogButtonListener;
import com.zenvevio.comments.CommentWebView;

public final class CommentWebChromeClient extends WebChromeClient {
    // 0 forwards progress updates to the target, 1 shows confirm dialogs for a CommentWebView
    public final int mode;
    /**
     * The no-arg constructor leaves this null, so the caller must assign a ProfileLoaded before
     * any progress callback arrives in mode 0.
     */
    public Object target;

    public CommentWebChromeClient() {
        this.mode = 0;
    }

    @Override public final void onProgressChanged(WebView view, int newProgress) {
        switch (this.mode) {
            case 0:
                ((ProfileLoaded) this.target).onProgressUpdate();
                return;
            default:
                super.onProgressChanged(view, newProgress);
                return;
        }
    }

    @Override public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

        switch (this.mode) {
            case 1:
                final CommentWebView webViewComments = (CommentWebView)this.target;

                // The dialog is built once and reused; later confirms only rewrite its text and
                // button listeners.
                if (webViewComments.dialog == null) {
                    final AlertDialog d = new AlertDialog.Builder(webViewComments.getContext(), 0).create();
                    d.setView(CommentWebView.getBindingFrom(webViewComments).root);
                    d.setCancelable(false);
                    webViewComments.dialog = d;
                }

                CommentWebView.getBindingFrom(webViewComments).titleView.setText(message);

                // Listeners are replaced on every prompt so the buttons act on this call's
                // JsResult.
                CommentWebView.getBindingFrom(webViewComments).subtitleView.setOnClickListener(new DialogButtonListener(result, webViewComments, 0));

                CommentWebView.getBindingFrom(webViewComments).detailView.setOnClickListener(new DialogButtonListener(result, webViewComments, 1));

                if (webViewComments.dialog != null) webViewComments.dialog.show();

                // Returning true tells WebView that the app handles this confirm itself.
                return true;

            default:
                return super.onJsConfirm(view, url, message, result);
        }
    }

    public CommentWebChromeClient(CommentWebView commentWebView) {
        this.mode = 1;
        this.target = commentWebView;
    }
}
