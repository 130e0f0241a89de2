/*
 * Declares an empty page class that only inherits Hoyipage and carries @UnApiDoc.
 */
package WebRoot.hoyicloud;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.wb.comment.UnApiDoc;

@UnApiDoc
public class login extends Hoyipage{
	
}
