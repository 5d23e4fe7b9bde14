/*
 * Holds one page the web view showed as three public, mutable fields, all set together by the
 * single constructor.
 */
package unnamed;

/**
 * A page the reader's web view showed: its URL, whether it is the reader's own content and
 * whether the web view reached it through a link.
 */
public final class HistoryEntry {
	public String url;
	public boolean content;
	public boolean visited;

	public HistoryEntry(String url, boolean content, boolean visited) {
		this.url = url;
		this.content = content;
		this.visited = visited;
	}
}
