/*
 * Forwards only key-typed events to EditCity.choice_city_keyTyped; the other KeyAdapter callbacks
 * stay empty.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditCity_choice_city_keyAdapter extends KeyAdapter {
  private EditCity adaptee;

  EditCity_choice_city_keyAdapter(EditCity adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.choice_city_keyTyped(e);
  }
}
