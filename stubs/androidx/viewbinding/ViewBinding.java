/*
 * Stand-in for androidx.viewbinding.ViewBinding, which the registry does not serve. Only the member
 * the app's binding classes use.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class: the root view of the layout it was made from. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
