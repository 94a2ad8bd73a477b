/*
 * Retries one page script later: run hands the stored URL back to ScriptBridge.runScript, which
 * may post another.
 */
package app.chat;

public class ScriptRunnable implements Runnable {
    public final String script;

    public ScriptRunnable(String script) {
        this.script = script;
    }

    @Override // java.lang.Runnable
    public void run() {
        ScriptBridge.runScript(this.script);
    }
}
