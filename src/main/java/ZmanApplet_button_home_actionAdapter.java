import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every ActionEvent straight to button_home_actionPerformed on the ZmanApplet given when
 * this listener was created.
 */
class ZmanApplet_button_home_actionAdapter implements ActionListener {
	private ZmanApplet adaptee;

        ZmanApplet_button_home_actionAdapter(ZmanApplet adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)     {
            adaptee.button_home_actionPerformed(e);
        }
}
