/*
 * Forwards each item-state change it receives to ZmanApplet.choice_year_itemStateChanged, passing
 * the event on.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ZmanApplet_choice_year_itemAdapter implements ItemListener {
  ZmanApplet adaptee;

  ZmanApplet_choice_year_itemAdapter(ZmanApplet adaptee_) {
    adaptee = adaptee_;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.choice_year_itemStateChanged(e);
  }
}
