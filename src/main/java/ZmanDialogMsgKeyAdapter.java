/*
 * Sends each key typed in the dialog's message area to ZmanDialog.textArea_msg_keyTyped for
 * filtering.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ZmanDialogMsgKeyAdapter extends KeyAdapter {
  private final ZmanDialog dialog;
  
  ZmanDialogMsgKeyAdapter(ZmanDialog dialog_) {
    dialog = dialog_;
  }
  public void keyTyped(KeyEvent e) {
    dialog.textArea_msg_keyTyped(e);
  }
}
