/*
 * Declares an empty page class with no members; all of its behaviour comes from Hoyipage, and its
 * annotations list POST and GET.
 */
package WebRoot.hoyicloud.apidoc;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.wb.comment.RequestMode;
import org.fenlarex.wb.comment.RequestType;
import org.fenlarex.wb.comment.UnApiDoc;

@UnApiDoc
@RequestMode(MODE = {RequestType.POST, RequestType.GET})
public class login extends Hoyipage {

}
