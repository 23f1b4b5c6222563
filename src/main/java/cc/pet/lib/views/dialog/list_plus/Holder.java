package cc.pet.lib.views.dialog.list_plus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * classes applying this interface are considered holders. a holder holds
 * a view and is responsible for providing it.
 */
public interface Holder {

    /**
     * provide this holders view.
     */
    public View getView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Returns the view built earlier by getView, not a new inflation.
     */
    public View getInflatedView();

    /**
     * sets the background resource of this holders view.
     */
    public void setBackgroundResource(int resource);

    public void setOnKeyListener(View.OnKeyListener keyListener);

    public View getHeader();

    public View getFooter();

    public void addHeader(View view);

    /**
     * The flag chooses whether adding the header also notifies the data set.
     */
    public void addHeader(View view, boolean notifyDataSetChanged);

    public void addFooter(View view);

    /**
     * Same as addFooter(View), with the choice of notifying the data set after adding the footer.
     */
    public void addFooter(View view, boolean notifyDataSetChanged);
}
