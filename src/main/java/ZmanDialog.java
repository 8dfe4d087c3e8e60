import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

/**
 * Modal message or input box. After show returns, getLastAction is Zman.OK only if OK was pressed
 * with non-empty text, and Zman.CANCEL otherwise.
 */
public class ZmanDialog extends Dialog   {
  private int    lastAction = Zman.CANCEL;
  private Panel panel_main = new Panel();
  private Button button_ok = new Button();
  private Button button_cancel = new Button();
  private TextArea textArea_msg = new TextArea("",5,50,TextArea.SCROLLBARS_NONE);

  public ZmanDialog() {
    this(new Frame(),"",true);
  }

  private ZmanDialog(Frame parent_, String title_, boolean modal_) {
    super(parent_,title_,modal_);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      this.add(panel_main);
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Because the dialog is modal, setVisible blocks until OK, Cancel or closing disposes it. An
   * empty cancel_text hides Cancel and centres OK. A null cancel_text throws here.
   */
  public void show(String title, String msg, String ok_text, String cancel_text, boolean editable, Container parent) {

    if (cancel_text.equals("")) {
      // Center the "OK" button
      button_ok.setBounds(new Rectangle(38, 60, 60, 20));
      // "Cancel" will be suppressed
      button_cancel.setVisible(false);
    } else {
      // Move the "OK" button to the left
      button_ok.setBounds(new Rectangle(5, 60, 60, 20));
      // "Cancel" will be shown
      button_cancel.setVisible(true);
    }

    // Reset so that a result from an earlier showing is not reported again.
    lastAction = Zman.CANCEL;
    this.setTitle(title);
    textArea_msg.setEditable(editable);
    textArea_msg.setText(msg);
    button_ok.setLabel(ok_text);
    button_cancel.setLabel(cancel_text);
    Zman.center(this,parent);

    this.setVisible(true);
  }

  void jbInit() throws Exception {
    // Creates the native peer first, so getInsets below returns real insets for the height.
    this.addNotify();
    this.setBounds(new Rectangle(0, 0, 145, 111 + this.getInsets().bottom));
    this.setResizable(false);
    panel_main.setLayout(null);
    panel_main.setBackground(SystemColor.window);
    panel_main.setForeground(SystemColor.windowText);
    panel_main.setFont(new java.awt.Font("Serif", 1, 10));
    button_ok.setLabel("OK");
    button_ok.addActionListener(new ZmanDialogOkListener(this));
    button_ok.setBounds(new Rectangle(5, 60, 60, 20));
    button_ok.setBackground(SystemColor.window);
    button_ok.setForeground(SystemColor.windowText);
    button_cancel.setBounds(new Rectangle(75, 60, 60, 20));
    button_cancel.setBackground(SystemColor.window);
    button_cancel.setForeground(SystemColor.windowText);
    button_cancel.addActionListener(new ZmanDialogCancelListener(this));
    button_cancel.setLabel("Cancel");
    textArea_msg.setBackground(SystemColor.window);
    textArea_msg.setForeground(SystemColor.windowText);
    textArea_msg.setEditable(false);
    textArea_msg.setBounds(new Rectangle(5, 5, 130, 50));
    textArea_msg.addKeyListener(new ZmanDialogMsgKeyAdapter(this));
    panel_main.add(textArea_msg, null);
    panel_main.add(button_ok, null);
    panel_main.add(button_cancel, null);
  }

  //Overridden so that closing the window counts as cancel

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.cancel();
    }
    super.processWindowEvent(e);
  }

  public int getLastAction() {
    return lastAction;
  }

  public String getString() {
    return textArea_msg.getText();
  }

  void cancel() {
      lastAction = Zman.CANCEL;
      this.dispose();
  }
  void button_ok_actionPerformed(ActionEvent e) {
      // OK with empty text leaves lastAction at Zman.CANCEL, the same result as Cancel.
      if (textArea_msg.getText().length() > 0) {
          lastAction = Zman.OK;
      }
      this.dispose();
  }

  /**
   * lastAction stays Zman.CANCEL, as set by show.
   */
  void button_cancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  // Square brackets are rejected; Enter/Tab move focus to "OK".
  // Any such character that still got into the text is removed.
  void textArea_msg_keyTyped(KeyEvent e) {
    int index;
    char ch1=Zman.CITY_START_QUOTE.charAt(0);
    char ch2=Zman.CITY_STOP_QUOTE.charAt(0);
    char c=e.getKeyChar();

    if (c==ch1 ||
        c==ch2) {
      this.getToolkit().beep();
      e.consume();
    } else if (c=='\n' ||
               c=='\t') {
      button_ok.requestFocus();
      e.consume();
    }

    // This is the index of the character just before the caret; with the caret at 0 there is
    // nothing to check. For example, text "ab]c" with the caret at 3 gives index 2; the ']' is
    // cut, leaving "abc" with the caret at 2.
    index=textArea_msg.getCaretPosition()-1;
    if (index<0) return;
    char last=textArea_msg.getText().charAt(index);
    if (last==ch1 ||
        last==ch2 ||
        last=='\n' ||
        last=='\t') {
      String text=textArea_msg.getText();
      int length=text.length();
      textArea_msg.setText(text.substring(0,index));
      if (index<length) {
        // Skips the removed character.
        textArea_msg.append(text.substring(index+1,length));
      }
      textArea_msg.setCaretPosition(index);
    }
  }
}
