package android.databinding;

/**
 * The app's binding component, empty as data binding v1 generates it when no binding adapters
 * are instance methods.
 */
public interface DataBindingComponent {
}
