package se.elnolia.sea.webrasc.intsmt.config;

public interface HardwareMgrOperations extends ManagedObjectOperations
{
  //get all the cards which are in the facility
  int listCards(CardInfoSeqHolder cards);

  //shutdown the card
  int shutdownCard (byte []  cardInfo, byte shutdownFlag, boolean forceFlag, ErrorInfoSeqHolder errMsg); 
  int activateCard (byte []  cardInfo, boolean activateAll, ErrorInfoSeqHolder errMsg);
  
  //Hardware Management
  int searchNewCards ();//trigger the facility management to search new card
  int refresh();//trigger to refresh the facility manager informations
  int listIPUs (FacilityCardInfoSeqHolder cards, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors);//get the ipu cards
  int listSIPUs (FacilityCardInfoSeqHolder cards, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors);//get the sipu cards
}
