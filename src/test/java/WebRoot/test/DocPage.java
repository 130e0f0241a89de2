package WebRoot.test;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.microservice.api.anno.Apidoc;

// A page whose class names no module: only its method Own does. OtherDocPage is the same, so one of
// them is scanned after the other's Own.
public class DocPage extends Hoyipage {

	@Apidoc(Notes = "plain")
	public void Plain() {
	}

	@Apidoc(Module = "其他", Cates = "方法", Notes = "own")
	public void Own() {
	}
}
