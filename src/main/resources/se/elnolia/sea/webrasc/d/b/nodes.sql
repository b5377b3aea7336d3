-- The node registry of the ConfigAgent (webrasc.d.b.ConfigAgentImpl). node: one row a node
-- (nodeId, nodeName and parentId as webrasc.b.DBNodeMgr reads and writes them; type is the
-- node's program model). nodeversion: the node's configuration versions (created in
-- milliseconds since 1970; flags 0/1). nodeserial and nodecust: the node's serial record and
-- customer record, one column a field of the IDL record (NodeSerialRec, NodeCustRec) under the
-- field's name, flags 0/1.
CREATE TABLE node (
	nodeId INT PRIMARY KEY,
	nodeName VARCHAR(64) NOT NULL UNIQUE,
	parentId INT NOT NULL,
	type INT DEFAULT 0 NOT NULL
);
CREATE TABLE nodeversion (
	nodeId INT NOT NULL,
	version INT NOT NULL,
	description INT NOT NULL,
	created BIGINT NOT NULL,
	active INT NOT NULL,
	committed INT NOT NULL,
	info VARCHAR(255) NOT NULL,
	PRIMARY KEY (nodeId, version)
);
CREATE TABLE nodeserial (
	nodeId INT PRIMARY KEY,
	flag INT,
	firstNumber INT,
	code VARCHAR(255),
	address VARCHAR(255),
	secondNumber INT,
	thirdNumber INT,
	fourthNumber INT,
	fifthNumber INT,
	sixthNumber INT,
	seventhNumber INT,
	password VARCHAR(255),
	fourthText VARCHAR(255),
	fifthText VARCHAR(255),
	sixthText VARCHAR(255),
	seventhText VARCHAR(255),
	eighthNumber INT,
	ninthNumber INT,
	tenthNumber INT,
	eighthText VARCHAR(255),
	eleventhNumber INT,
	twelfthNumber INT,
	ninthText VARCHAR(255),
	tenthText VARCHAR(255),
	thirteenthNumber INT,
	fourteenthNumber INT
);
CREATE TABLE nodecust (
	nodeId INT PRIMARY KEY,
	firstText VARCHAR(255),
	secondNumber INT,
	thirdNumber INT,
	secondText VARCHAR(255),
	thirdText VARCHAR(255),
	fourthText VARCHAR(255),
	fifthText VARCHAR(255),
	sixthText VARCHAR(255),
	seventhText VARCHAR(255),
	eighthText VARCHAR(255),
	ninthText VARCHAR(255),
	tenthText VARCHAR(255),
	eleventhText VARCHAR(255),
	twelfthText VARCHAR(255),
	thirteenthText VARCHAR(255),
	fourteenthText VARCHAR(255),
	fifteenthText VARCHAR(255),
	sixteenthText VARCHAR(255),
	seventeenthText VARCHAR(255),
	eighteenthText VARCHAR(255),
	nineteenthText VARCHAR(255),
	twentiethText VARCHAR(255),
	twentyFirstText VARCHAR(255),
	twentySecondText VARCHAR(255),
	twentyThirdText VARCHAR(255)
);
