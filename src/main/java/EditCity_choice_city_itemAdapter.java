/*
 * Passes every ItemEvent straight to choice_city_itemStateChanged on the EditCity given to the
 * constructor, adding no logic.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EditCity_choice_city_itemAdapter implements ItemListener {
  private EditCity adaptee;

  EditCity_choice_city_itemAdapter(EditCity adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.choice_city_itemStateChanged(e);
  }
}
