/*
 * One argument-free method, invoked when a plus button is clicked.
 */
package ca.elvenix.smartclass.Listeners;

public interface OnPlusButtonClick {
   public void onPlusClick();
}
