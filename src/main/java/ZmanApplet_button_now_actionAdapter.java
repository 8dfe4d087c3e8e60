import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to button_now_actionPerformed on the ZmanApplet held in its
 * package-visible adaptee field, set by the constructor.
 */
class ZmanApplet_button_now_actionAdapter implements ActionListener {
        ZmanApplet adaptee;

        ZmanApplet_button_now_actionAdapter(ZmanApplet adaptee) {
                this.adaptee = adaptee;
                }
        public void actionPerformed(ActionEvent e){
                adaptee.button_now_actionPerformed(e);
                }
        }
