package fme;

/**
 * Writes a part of a data file and receives its elements when the file is read.
 */
interface XMLDataHandler {
	String getTag();
	String xmlPrint();
	/** The handler of the element at path, or null when this one handles it. */
	XMLDataHandler getHandler(String path);
	void xmlStart(String tag);
	void xmlValue(String tag, String v);
}
