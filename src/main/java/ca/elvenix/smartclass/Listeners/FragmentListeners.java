/*
 * Lets a fragment report attach and detach by its integer position.
 */
package ca.elvenix.smartclass.Listeners;

public interface FragmentListeners {
    public void onFragmentAttach(int position);
    public void onFragmentDetach(int position,int tabLayoutSelectedTabPosition);

}
