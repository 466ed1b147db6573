/*
 * Generic selection callback giving the new state and its typed data object.
 */
package ca.elvenix.smartclass.Listeners;

public interface OnSelectStateListener<T> {
    public void OnSelectStateChanged(boolean isSelected,T dataObj);
}
