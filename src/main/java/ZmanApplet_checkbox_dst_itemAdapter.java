import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays every ItemEvent unchanged to checkbox_dst_itemStateChanged on the ZmanApplet supplied to
 * its constructor.
 */
class ZmanApplet_checkbox_dst_itemAdapter implements ItemListener {
	ZmanApplet adaptee;

	ZmanApplet_checkbox_dst_itemAdapter(ZmanApplet adaptee) {
	    this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
            adaptee.checkbox_dst_itemStateChanged(e);
        }
}
