/*
 * Routes Cancel button clicks to ZmanDialog.button_cancel_actionPerformed, which disposes the
 * dialog leaving its result at Zman.CANCEL.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZmanDialogCancelListener implements ActionListener {
  private final ZmanDialog dialog;
  
  ZmanDialogCancelListener(ZmanDialog dialog_) {
    dialog = dialog_;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.button_cancel_actionPerformed(e);
  }
}
