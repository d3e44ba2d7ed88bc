/*
 * Small replacement of androidx.viewbinding's ViewBinding, which no registry here serves: the one
 * member the app's bindings implement.
 */
package androidx.viewbinding;

public interface ViewBinding {
    android.view.View getRoot();
}
