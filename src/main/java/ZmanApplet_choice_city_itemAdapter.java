import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes each ItemEvent directly to choice_city_itemStateChanged on the ZmanApplet given at
 * construction, with no filtering.
 */
class ZmanApplet_choice_city_itemAdapter implements ItemListener {
	ZmanApplet adaptee;

	ZmanApplet_choice_city_itemAdapter(ZmanApplet adaptee) {
	    this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
            adaptee.choice_city_itemStateChanged(e);
        }
}
