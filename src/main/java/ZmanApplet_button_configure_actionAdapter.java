import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays each ActionEvent unchanged to button_configure_actionPerformed on the ZmanApplet passed
 * to its constructor, keeping the handler logic in the applet.
 */
class ZmanApplet_button_configure_actionAdapter implements ActionListener {
	private ZmanApplet adaptee;

        ZmanApplet_button_configure_actionAdapter(ZmanApplet adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.button_configure_actionPerformed(e);
        }
}
