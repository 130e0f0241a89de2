/*
 * Declares an empty page class whose behaviour all comes from Hoyipage.
 */
package WebRoot.hoyicloud.mds;

import org.fenlarex.dishop.Hoyipage;

public class Shut extends Hoyipage {

}
