package unnamed;

/**
 * What a list page hands its row adapter (BaseListAdapter) about the rows; the pages here hand
 * none.
 */
public interface ListAdapterConfig {
}
