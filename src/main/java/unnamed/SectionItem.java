/*
 * A WeiboItem whose sectionText is set from the constructor argument.
 */
package unnamed;

/**
 * A list row that shows only a tip text, such as the "more" row.
 */
public class SectionItem extends WeiboItem {
	public SectionItem(String text) {
		this.sectionText = text;
	}
}
