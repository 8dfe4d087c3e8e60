/*
 * Relays each ActionEvent unchanged to button_save_actionPerformed on the EditCity instance
 * supplied when it was constructed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditCity_button_save_actionAdapter implements ActionListener {
  private EditCity adaptee;

  EditCity_button_save_actionAdapter(EditCity adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button_save_actionPerformed(e);
  }
}
