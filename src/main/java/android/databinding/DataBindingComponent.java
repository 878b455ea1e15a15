package android.databinding;

/**
 * The component that binding adapters would be looked up in; this app declares none.
 */
public interface DataBindingComponent {
}
