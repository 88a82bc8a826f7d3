package app.ads;

import com.wellelin.whatsweb.Activities.WhatsWebActivity;

public class JavascriptRunnable implements Runnable {
    public final WhatsWebActivity activity;
    public final String script;

    public JavascriptRunnable(WhatsWebActivity whatsWebActivity, String script) {
        this.activity = whatsWebActivity;
        this.script = script;
    }

    /**
     * The wrapper keeps the script's variables out of the page's global scope; a script with
     * unbalanced braces breaks the wrapper.
     */
    @Override // java.lang.Runnable
    public void run() {
        // Wraps the script in a self-invoking function and runs it in the page
        StringBuilder builder = new StringBuilder("javascript:(function() { ");
        builder.append(this.script);
        builder.append("})()");
        this.activity.webview.loadUrl(builder.toString());
    }
}
