/*
 * Keeps a string setting in a device record store: the constructor opens or creates the store and
 * seeds it with a first record holding "0", then readFirstRecord and writeRecord read and
 * overwrite records by ID. Failures are printed, not thrown; if opening fails the store stays
 * null, later calls fail inside their try blocks, and readFirstRecord returns an empty string.
 */
import javax.microedition.rms.RecordStore;

public class SoundSettings {

        private RecordStore store;//recordStore 
        private String storeName = "Hare";
        
        
        public SoundSettings (){
                
            try{
                store = RecordStore.openRecordStore(storeName, true);
                // Record IDs start at 1, so a next ID below 2 means no record was ever added, and
                // the seed becomes record 1, which readFirstRecord reads.
                if(store.getNextRecordID()<2){
                     
                      appendRecord("sound", "0");
                
                }
                 
                
                
                
            }catch(Exception e){
                e.printStackTrace();
                
            }
       }
        public void appendRecord(String key, String value){
            byte[] b = value.getBytes();
            int id;
            try{
                id = store.addRecord(b, 0, b.length);
                System.out.println("id =" + id);
            }catch(Exception e){
                e.printStackTrace();
                
            }
               
        }
        
        public void writeRecord(String key, String value, int recordId){
            byte[] b = value.getBytes();
            try{
                store.setRecord(recordId,b,0,b.length);
                
            }catch(Exception e){
               e.printStackTrace(); 
            }
            
        }
        public String readFirstRecord(){
            String data = "";
                try{
                    byte[] b = store.getRecord(1);
                    data = new String(b);
                
                }catch(Exception e){
                  e.printStackTrace();  
                }
                
                return data;
                
            }
        
        
    }
