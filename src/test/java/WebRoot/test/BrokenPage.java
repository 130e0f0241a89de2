package WebRoot.test;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.microservice.api.anno.ApiEntityPara;
import org.fenlarex.microservice.api.anno.Apidoc;

// A page whose API doc names a class that is no Entity, so its scan fails.
public class BrokenPage extends Hoyipage {

	@Apidoc(Notes = "broken", entityparas = { @ApiEntityPara(Entity = Object.class) })
	public void Broken() {
	}
}
