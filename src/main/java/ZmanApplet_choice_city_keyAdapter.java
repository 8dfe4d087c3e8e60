import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards only key-typed events to ZmanApplet.choice_city_keyTyped; the other KeyAdapter
 * callbacks keep their empty defaults.
 */
class ZmanApplet_choice_city_keyAdapter extends KeyAdapter {
    private ZmanApplet adaptee;

    ZmanApplet_choice_city_keyAdapter(ZmanApplet adaptee) {
        this.adaptee = adaptee;
    }
    public void keyTyped(KeyEvent e) {
        adaptee.choice_city_keyTyped(e);
    }
}
