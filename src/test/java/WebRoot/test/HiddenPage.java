/*
 * Lets the tests check that UnApiDoc keeps these methods out of the API docs, while Routed still
 * gets a URL.
 */
package WebRoot.test;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.microservice.api.anno.Apidoc;
import org.fenlarex.wb.comment.RequestMethod;
import org.fenlarex.wb.comment.RequestType;
import org.fenlarex.wb.comment.UnApiDoc;

@UnApiDoc
public class HiddenPage extends Hoyipage {

	@Apidoc(Notes = "hidden")
	public void Hidden() {
	}

	@RequestMethod(url = "", mode = RequestType.GET, params = {}, headers = {})
	public void Routed() {
	}
}
