package android.databinding;

/**
 * The app's binding component. Every binding adapter of the app is static, so it declares no
 * getters and the default null component serves.
 */
public interface DataBindingComponent {
}
