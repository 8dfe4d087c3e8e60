import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays every ItemEvent it receives to choice_day_itemStateChanged on the ZmanApplet supplied
 * when this listener was constructed.
 */
class ZmanApplet_choice_day_itemAdapter implements ItemListener {
	ZmanApplet adaptee;

        ZmanApplet_choice_day_itemAdapter(ZmanApplet adaptee) {
            this.adaptee = adaptee;
        }
        public void itemStateChanged(ItemEvent e) {
            adaptee.choice_day_itemStateChanged(e);
        }
    }
