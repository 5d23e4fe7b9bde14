/*
 * Plain mutable holder with public fields and no behaviour of its own.
 */
package unnamed;

/**
 * One pushed update, as the push broadcast's extras carry it.
 */
public class AlarmInfo {
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;
}
