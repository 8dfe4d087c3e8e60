/*
 * Passes each action event, unchanged, to the button_delete_actionPerformed method of the EditCity
 * it was constructed with.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditCity_button_delete_actionAdapter
   implements java.awt.event.ActionListener
{
   private EditCity adaptee;
   EditCity_button_delete_actionAdapter(EditCity adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.button_delete_actionPerformed(e);
   }
}
