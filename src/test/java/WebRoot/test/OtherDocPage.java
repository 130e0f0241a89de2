/*
 * Its Plain joins DocPage's Plain under the empty module and category in the start test.
 */
package WebRoot.test;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.microservice.api.anno.Apidoc;

// The same as DocPage.
public class OtherDocPage extends Hoyipage {

	@Apidoc(Notes = "plain")
	public void Plain() {
	}

	@Apidoc(Module = "另一", Cates = "方法", Notes = "own")
	public void Own() {
	}
}
