/*
 * Passes each action event, unchanged, to the button_new_city_actionPerformed method of the
 * EditCity it was constructed with.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditCity_button_new_city_actionAdapter
   implements ActionListener
{
   private EditCity adaptee;
   EditCity_button_new_city_actionAdapter(EditCity adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.button_new_city_actionPerformed(e);
   }
}
