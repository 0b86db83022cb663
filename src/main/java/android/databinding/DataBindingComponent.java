package android.databinding;

/**
 * Stands in for the interface that the data binding compiler generates. No layout here uses a
 * binding adapter, so it declares nothing.
 */
public interface DataBindingComponent {
}
