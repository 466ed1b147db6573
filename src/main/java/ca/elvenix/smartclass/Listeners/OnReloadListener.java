/*
 * Requests a reload, passing along a single string argument.
 */
package ca.elvenix.smartclass.Listeners;

public interface OnReloadListener {
    public void onReload(String str);
}
