package WebRoot.test;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.microservice.api.anno.Apidoc;
import org.fenlarex.wb.comment.UnApiDoc;

@UnApiDoc
public class HiddenPage extends Hoyipage {

	@Apidoc(Notes = "hidden")
	public void Hidden() {
	}
}
