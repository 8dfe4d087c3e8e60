/*
 * Forwards every ActionEvent it receives to button_reset_actionPerformed on the EditCity passed to
 * its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditCity_button_reset_actionAdapter implements ActionListener {
  private EditCity adaptee;

  EditCity_button_reset_actionAdapter(EditCity adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button_reset_actionPerformed(e);
  }
}
