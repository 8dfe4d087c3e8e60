/*
 * Routes OK button clicks to ZmanDialog.button_ok_actionPerformed, which records Zman.OK only for
 * non-empty text, then closes.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZmanDialogOkListener implements ActionListener {
  private final ZmanDialog dialog;
  
  ZmanDialogOkListener(ZmanDialog dialog_) {
    dialog = dialog_;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.button_ok_actionPerformed(e);
  }
}
